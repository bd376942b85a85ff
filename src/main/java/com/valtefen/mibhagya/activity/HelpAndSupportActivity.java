/*
 * Shows static help and contact details in custom fonts, and lets the user copy the support email
 * address by tapping it. onCreate inflates the layout through data binding, applies the typefaces,
 * underlines the address, and wires the back icon and the copy action. Both back paths open
 * SliderActivity and finish this screen.
 */
package com.valtefen.mibhagya.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.databinding.ActivityHelpAndSupportBinding;

public class HelpAndSupportActivity extends AppCompatActivity {

    private ActivityHelpAndSupportBinding fragmentHelpAndSupportBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gives typed access to the layout's views without findViewById. It must be
        // assigned before getTypeface, which reads it.
        fragmentHelpAndSupportBinding = DataBindingUtil.setContentView(this, R.layout.activity_help_and_support);

        getTypeface();

        // OR-ing in the underline flag keeps any paint flags already set on the view.
        fragmentHelpAndSupportBinding.tvEmailAddress.setPaintFlags(fragmentHelpAndSupportBinding.tvEmailAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        fragmentHelpAndSupportBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpAndSupportActivity.this, SliderActivity.class);
                startActivity(intent);
                finish();
            }
        });

        fragmentHelpAndSupportBinding.tvEmailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever text the view currently shows, so changing the address in the
                // layout changes what gets copied.
                clipboard.setText(fragmentHelpAndSupportBinding.tvEmailAddress.getText());
                Toast.makeText(HelpAndSupportActivity.this, "Copied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the user always returns to SliderActivity,
        // matching the back icon.
        Intent intent = new Intent(HelpAndSupportActivity.this, SliderActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Loads three typefaces from the app's assets. The bold one goes to tvEmail and tvPhone, the
     * regular one to the remaining text views, and the medium one to the title.
     */
    private void getTypeface() {
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");

        fragmentHelpAndSupportBinding.tvEmail.setTypeface(font2);
        fragmentHelpAndSupportBinding.tvPhone.setTypeface(font2);
        fragmentHelpAndSupportBinding.tvIndia.setTypeface(font1);
        fragmentHelpAndSupportBinding.tvTime.setTypeface(font1);
        fragmentHelpAndSupportBinding.tvEmailAddress.setTypeface(font1);
        fragmentHelpAndSupportBinding.tvNote.setTypeface(font1);
        fragmentHelpAndSupportBinding.title.setTypeface(font4);
    }
}
