/*
 * Drives LoginActivity under Robolectric against a MockWebServer that plays the server. setUp
 * points ApiUtils.BASE_URL at that server before the activity is built. answer queues a reply
 * encrypted the way the server does, and received decrypts what the app sent; both use cipher with
 * KEY. Retrofit sends off the main thread and posts its callback to the main looper, so tests that
 * expect a reply use clickAndAwaitAnswer, which idles that looper until a Toast appears or the
 * activity finishes.
 */
package com.norvivel.tech.pathwayLite;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvivel.tech.pathwayLite.appcontroller.AppController;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The app's AES key: the first 16 hex characters of SHA-256("pathway"). */
    private static final String KEY = "37e180dc9a81809e";

    /**
     * As a JUnit rule the server starts before each test and shuts down after it, so queued
     * answers and the request count never carry over.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private LoginActivity activity;

    @Before
    public void setUp() {
        // This must run before the activity is built and before any click, since ApiUtils reads
        // BASE_URL each time it builds a client; url("/") ends in the slash Retrofit requires.
        ApiUtils.BASE_URL = server.url("/").toString();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void rememberMeFillsTheNextLoginScreen() {
        // The login is kept before any request is sent, so none is needed here.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type("9876543210", "secret");
        activity.cbRemember.setChecked(true);
        click(activity.loginBtn);

        // A fresh activity reads the stored login during setup, which fills both fields and checks
        // the box.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("9876543210", next.etEmailMobile.getText().toString());
        assertEquals("secret", next.etPassword.getText().toString());
        assertTrue(next.cbRemember.isChecked());

        next.cbRemember.setChecked(false);
        // Logging in with the box cleared overwrites the stored values with empty strings rather
        // than removing them, so the reads below get "" and not their null default.
        click(next.loginBtn);
        SharedPreferences prefs = activity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        assertEquals("", prefs.getString("userName", null));
        assertEquals("", prefs.getString("password", null));
    }

    @Test
    public void loginOpensMainActivityOrShowsWhyNot() throws Exception {
        // Five digits fail the mobile check, so an error is set on that field and nothing is sent.
        type("12345", "secret");
        click(activity.loginBtn);
        assertNotNull(activity.etEmailMobile.getError());
        // A valid number with an empty password moves the error to the password field.
        type("9876543210", "");
        click(activity.loginBtn);
        assertNotNull(activity.etPassword.getError());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // The current network is saved so it can be restored below; with none, the click must stop
        // at the Toast and the server must see zero requests.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type("9876543210", "wrong");
        click(activity.loginBtn);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Replies are served in the order they were queued, so each is queued just before the
        // click it answers; a failed login carries no data or iv.
        answer("0", "Invalid mobile number or password", null);
        clickAndAwaitAnswer(activity.loginBtn);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        // The login request's decrypted JSON uses the lower-case keys username and password.
        JSONObject sent = received("/user/login");
        assertEquals("9876543210", sent.getString("username"));
        assertEquals("wrong", sent.getString("password"));

        // A 500 with an empty body reaches onResponse with a null body, so CommonAsyncTask shows
        // its server-error Toast and the screen stays open.
        server.enqueue(new MockResponse().setResponseCode(500));
        clickAndAwaitAnswer(activity.loginBtn);
        assertEquals("Server error 500", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A successful reply carries the user record encrypted; the numeric userId 7 must arrive
        // as the string extra "7", and Token as the extra token.
        answer("1", "Login successful", "{\"userId\":7,\"Token\":\"t-7\",\"RoleId\":2,\"Pin\":1234}");
        clickAndAwaitAnswer(activity.loginBtn);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("7", main.getStringExtra("userId"));
        assertEquals("t-7", main.getStringExtra("token"));
        assertTrue(activity.isFinishing());
        // The decrypted record is kept as JSON in the default preferences under user_json.
        assertTrue(AppController.getPreferences("user_json", "").contains("\"Token\":\"t-7\""));
    }

    @Test
    public void forgotPasswordSendsMobileAndEmailAndShowsTheAnswer() throws Exception {
        click(activity.tvForgetPassword);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        EditText mobile = dialog.findViewById(R.id.input_mobile);
        ((EditText) dialog.findViewById(R.id.input_email)).setText("asha@example.com");
        View submit = dialog.findViewById(R.id.submit);
        // A five-digit mobile is rejected inside the dialog before any request, so the request
        // count stays at zero.
        mobile.setText("98765");
        click(submit);
        assertNotNull(mobile.getError());
        assertEquals(0, server.getRequestCount());

        mobile.setText("9876543210");
        // With a valid number the queued reply is handled: the dialog is dismissed and the
        // server's message is shown as a Toast.
        answer("1", "Your password has been sent to 9876543210", null);
        clickAndAwaitAnswer(submit);
        assertFalse(dialog.isShowing());
        assertEquals("Your password has been sent to 9876543210", ShadowToast.getTextOfLatestToast());
        // The forgot-password body uses the capitalised keys Mobile and Email, unlike the login's
        // lower-case ones.
        JSONObject sent = received("/user/ForgotPassword");
        assertEquals("9876543210", sent.getString("Mobile"));
        assertEquals("asha@example.com", sent.getString("Email"));
    }

    @Test
    public void supportNumbersOpenWhatsApp() {
        // Each support number must start an ACTION_VIEW intent whose data is the send link, with
        // the view's own text as the phone number.
        for (TextView number : new TextView[] {activity.tvUserNumber, activity.tvWhatsupNumber}) {
            click(number);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://api.whatsapp.com/send?phone=" + number.getText(), intent.getDataString());
        }
    }

    @Test
    public void deviceIdIsReadOnlyWithReadPhoneState() {
        // Without READ_PHONE_STATE the id comes back empty and the permission is requested with
        // request code 100.
        assertEquals("", activity.getDeviceIMEI());
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Once the permission is granted, the id is read from TelephonyManager, here the value set
        // on its shadow.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        assertEquals("356938035643809", activity.getDeviceIMEI());
    }

    private void type(String mobile, String password) {
        activity.etEmailMobile.setText(mobile);
        activity.etPassword.setText(password);
    }

    private void click(View view) {
        // performClick runs the click handler at once; idling the main looper then runs anything
        // it posted, such as a dialog or a Toast.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks, then runs the main looper until the server's answer is handled: a Toast or the next screen. */
    private void clickAndAwaitAnswer(View view) throws InterruptedException {
        // The count taken before the click lets the loop notice a new Toast even when earlier ones
        // were shown.
        int toasts = ShadowToast.shownToastCount();
        click(view);
        // Polls for at most 1000 × 10 ms, about ten seconds, idling the main looper each time so
        // Retrofit's posted callback can run; if nothing arrives, the loop simply ends and the
        // caller's assertions fail.
        for (int i = 0; i < 1000 && ShadowToast.shownToastCount() == toasts && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Answers the next request as the server does, the data encrypted with the standard AES cipher. */
    private void answer(String status, String message, String data) throws Exception {
        JSONObject answer = new JSONObject().put("status", status).put("message", message);
        if (data != null) {
            // The app decrypts with whatever iv the reply carries, so a fixed 16-character iv, one
            // AES block, serves.
            String iv = "0123456789abcdef";
            answer.put("iv", iv).put("data", Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, iv).doFinal(data.getBytes(UTF_8))));
        }
        // The body is plain JSON with status and message, plus iv and data only when data is
        // given.
        server.enqueue(new MockResponse().setBody(answer.toString()));
    }

    /** The JSON that the app encrypted into the request to that path, decrypted with the standard AES cipher. */
    private JSONObject received(String path) throws Exception {
        // takeRequest blocks until a request arrives and returns requests in the order they came,
        // one per call.
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // Decrypts with the iv the app sent next to the data, so a wrong key or iv fails here.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, body.getString("iv")).doFinal(Base64.getDecoder().decode(body.getString("data")));
        return new JSONObject(new String(plain, UTF_8));
    }

    private static Cipher cipher(int mode, String iv) throws Exception {
        // A new cipher is made on each call, since init binds it to one mode and one iv.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"), new IvParameterSpec(iv.getBytes(UTF_8)));
        return cipher;
    }
}
