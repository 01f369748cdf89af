/*
 * Screen that a successful login starts; it adds nothing to AppCompatActivity.
 */
package com.norvivel.tech.pathwayLite;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
