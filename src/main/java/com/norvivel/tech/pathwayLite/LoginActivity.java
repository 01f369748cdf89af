/*
 * Handles sign-in and password recovery. It pre-fills the credential fields from the
 * "MY_PREFS_NAME" preferences. On a login tap it validates the input, saves or clears the
 * remembered credentials, packs the fields into JSON, encrypts it with a fresh 16-character IV and
 * hands ciphertext and IV to CommonAsyncTask. Replies arrive in getResponse, keyed by the tag sent
 * with the request ("login" or "forgetPassword"). A successful login reply is decrypted with the
 * same derived key and the reply's own IV, parsed into LoginDataAfterDecryption, and stored as
 * "user_json" before MainActivity starts with the user id and token.
 */
package com.norvivel.tech.pathwayLite;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvivel.tech.pathwayLite.appcontroller.AppController;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.et_email_mobile)
    EditText etEmailMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.login_btn)
    AppCompatButton loginBtn;
    String simNumber, imeiNumber;
    @BindView(R.id.tvUserNumber)
    TextView tvUserNumber;
    @BindView(R.id.tvWhatsupNumber)
    TextView tvWhatsupNumber;
    /**
     * Fields of the forgot-password dialog. They are rebound each time openDialogForGetPin
     * inflates a new layout, and both the submit listener and isValidForgrtFeild read them.
     */
    private EditText email, mobile;
    private Context context;
    /**
     * Latest forgot-password dialog, kept so getResponse can dismiss it. It stays null until that
     * dialog is first opened.
     */
    private AlertDialog loginDialog;
    /**
     * Shared by both request paths; each submit overwrites it with the ciphertext of its own JSON
     * just before sending.
     */
    private String encryptedData;
    private String decryptedData;
    String userId;
    String userName;
    /**
     * Both are filled in getResponse from the stored "user_json".
     */
    private int roleId,pin;
    String token;
    @BindView(R.id.cbRemember)
    CheckBox cbRemember;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        // An empty saved userName means nothing is remembered, so the fields stay blank and the
        // box stays unchecked. The unchecked branch of the login click writes empty strings, which
        // this check treats as nothing saved.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        String restoredText = prefs.getString("userName", "");
        String password = prefs.getString("password", "");
        if (restoredText.length()!=0){
            etEmailMobile.setText(restoredText);
            etPassword.setText(password);
            cbRemember.setChecked(true);
        }
    }

    private String refreshed = "djjdfjfj";

    @OnClick({R.id.login_btn, R.id.tvForgetPassword,R.id.tvWhatsupNumber,R.id.tvUserNumber})
    public void submitButtobClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                String numberOrEmail = etEmailMobile.getText().toString();
                String password = etPassword.getText().toString();
                // Replaces the default only when a non-empty "firebaseToken" is stored.
                if (!AppController.getPreferences("firebaseToken", "").equalsIgnoreCase("")) {
                    refreshed = AppController.getInstance().getPreference().getString("firebaseToken", "");
                }

                // Nothing is saved or sent unless isValid passes. The remembered values are
                // written before the request goes out, so they change even if the server later
                // rejects the login.
                if (isValid()) {
                    if (cbRemember.isChecked()){
                        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
                        editor.putString("userName", numberOrEmail);
                        editor.putString("password", password);
                        editor.apply();
                    }else {
                        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
                        editor.putString("userName", "");
                        editor.putString("password", "");
                        editor.apply();
                    }


                    // Each request gets a new IV that travels with the ciphertext. The key comes
                    // from CryptLib.SHA256 with length argument 16, the same call getResponse uses
                    // to decrypt replies.
                    String initVector = CryptLib.generateRandomIV(16);
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("username", numberOrEmail);
                        jsonObject.put("password", password);
                        // LogOut, SimId and IMEI are always sent as empty strings, so the request
                        // carries these keys every time.
                        jsonObject.put("LogOut", "");
                        jsonObject.put("SimId", "");
                        jsonObject.put("IMEI", "");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256("pathway", 16), initVector);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The request is sent only when ConnectionDetector reports connectivity;
                    // otherwise a toast is shown and nothing is retried.
                    if (ConnectionDetector.isConnectingToInternet(context)){
                        // The "login" tag comes back with the reply, and getResponse uses it to
                        // choose the login branch.
                        new CommonAsyncTask(context).loginprocess(initVector, encryptedData, "login");
                    }else {
                        Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tvForgetPassword:
                openDialogForGetPin();
                break;

            case R.id.tvUserNumber:{
                // Opens the number shown in the TextView as a WhatsApp chat link. trim drops
                // surrounding spaces, but any other characters in the text go into the URL as they
                // are.
                String url = "https://api.whatsapp.com/send?phone=" + tvUserNumber.getText().toString().trim();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
                break;

            case R.id.tvWhatsupNumber:{
                String url = "https://api.whatsapp.com/send?phone=" + tvWhatsupNumber.getText().toString().trim();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
                break;

        }
    }

    /**
     * Builds a new dialog on every tap, so loginDialog, email and mobile always point at the
     * latest one. setCancelable lets back or an outside tap close it without sending anything.
     */
    private void openDialogForGetPin() {
        loginDialog = new AlertDialog.Builder(LoginActivity.this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.layout_dialog_forget_pin, null);
        loginDialog.setView(dialogView);

        email = dialogView.findViewById(R.id.input_email);
        mobile = dialogView.findViewById(R.id.input_mobile);

        TextView submit = dialogView.findViewById(R.id.submit);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailForget = email.getText().toString();
                String mobileForget = mobile.getText().toString();

                // Only the mobile field is checked; the email is sent as typed, possibly empty.
                if (isValidForgrtFeild()) {

                    String initVector = CryptLib.generateRandomIV(16);
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("Mobile", mobileForget);
                        jsonObject.put("Email", emailForget);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Uses the same key derivation as login, with a new IV; the
                        // "forgetPassword" tag routes the reply to the second branch of
                        // getResponse.
                        encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256("pathway", 16), initVector);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (ConnectionDetector.isConnectingToInternet(context)){
                        new CommonAsyncTask(context).forgetPassword(initVector, encryptedData, "forgetPassword");

                    }else {
                        Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        loginDialog.setCancelable(true);
        loginDialog.show();
    }

    private boolean isValidForgrtFeild() {
        if (!Validations.isValidMobile(mobile)) {
            return false;
        }
        return true;
    }

    /**
     * Login needs the email/mobile field to pass the mobile check and the password to be
     * non-empty. The first failing check returns at once, so the password is not checked when the
     * number fails.
     */
    private boolean isValid() {


        if (!Validations.isValidMobile(etEmailMobile)) {
            return false;
        }

        if (!Validations.isFieldNotEmpty(etPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public void getResponse(Object response, String tag) {

        // The tag, not the response type, chooses the branch. Both branches cast the response to
        // DataForLogin, and any other tag is ignored.
        if (tag.equalsIgnoreCase("login")) {
            DataForLogin loginResult = (DataForLogin) response;

            String status = loginResult.getStatus();
            // Status "1", compared without regard to case, means success. Any other status shows
            // the server's message and stays on this screen.
            if (status.equalsIgnoreCase("1")) {
                String data = loginResult.getData();
                String iv = loginResult.getIv();
                try {
                    // The reply carries its own IV; the key is derived exactly as it is for
                    // requests.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256("pathway", 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                // The decrypted text is parsed to a JSON tree and mapped onto
                // LoginDataAfterDecryption. It is then re-serialized with the app-wide Gson and
                // committed synchronously as "user_json", so the read just below sees it.
                JsonElement mJson = parser.parse(decryptedData);
                Gson gson = new Gson();
                LoginDataAfterDecryption dataAfterDecryption = gson.fromJson(mJson, LoginDataAfterDecryption.class);
                String json = AppController.getInstance().getGson().toJson(dataAfterDecryption);
                AppController.getInstance().getPreferenceEditor().putString("user_json", json).commit();

                if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
                    String loginResponse = AppController.getInstance().getPreference().getString("user_json", "");
                    // Reads back the stored JSON and parses it once per field to get userId,
                    // roleId, pin and token; userId becomes a string, for example 42 becomes "42".
                    userId = String.valueOf(AppController.getInstance().getGson().fromJson(loginResponse, LoginDataAfterDecryption.class).getUserId());
                    roleId = AppController.getInstance().getGson().fromJson(loginResponse, LoginDataAfterDecryption.class).getRoleId();
                    pin = AppController.getInstance().getGson().fromJson(loginResponse, LoginDataAfterDecryption.class).getPin();
                    token = AppController.getInstance().getGson().fromJson(loginResponse, LoginDataAfterDecryption.class).getToken();
                }

                startActivity(new Intent(this, MainActivity.class).putExtra("userId", userId).putExtra("token",token));
                // Finishing removes the login screen, so pressing back from MainActivity does not
                // return here.
                finish();
            } else {
                Toast.makeText(this, loginResult.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (tag.equalsIgnoreCase("forgetPassword")) {
            DataForLogin forgetPassword = (DataForLogin) response;
            String status = forgetPassword.getStatus();
            // Both "1" and "0" dismiss the dialog and show the message for the long duration. Any
            // other status leaves the dialog open with no message.
            if (status.equalsIgnoreCase("1")) {
                loginDialog.dismiss();
                Toast.makeText(context, forgetPassword.getMessage(), Toast.LENGTH_LONG).show();
            } else if (status.equalsIgnoreCase("0")) {
                loginDialog.dismiss();
                Toast.makeText(context, forgetPassword.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 matches the request made in getDeviceIMEI. The device id is read again only
        // when the first result is a grant.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getDeviceIMEI();
            }
        }
    }

    /**
     * Returns the device id only when READ_PHONE_STATE is already granted. Otherwise it starts the
     * permission request and returns an empty string at once, and onRequestPermissionsResult reads
     * the id after a grant.
     */
    public String getDeviceIMEI() {
        String deviceUniqueIdentifier = "";
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
        } else {
            deviceUniqueIdentifier = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return deviceUniqueIdentifier;
    }
}
