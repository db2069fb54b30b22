/*
 * Shows a title-less dialog with two tappable text views. The check button dismisses the dialog
 * and starts MainActivity. The folder label builds a GET_CONTENT intent aimed at a RecoverData
 * folder under external storage and starts it. The activity passed to the constructor is kept
 * because the folder intent is launched from it, not from the dialog's own context.
 */
package com.brilevel.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.File;

@SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored"})
public class DCheckRestoreDialogUni extends Dialog implements View.OnClickListener {
    public TextView btncheck;
    public TextView restoreLocation;
    // Set once in the constructor and used only by openFolder to start the chooser intent.
    public Activity mactivity;

    public DCheckRestoreDialogUni(Activity activity) {
        super(activity);
        mactivity = activity;
    }

    public void onClick(View view) {
        dismiss();
        getContext().startActivity(new Intent(getContext(), MainActivity.class));
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_recover_uni);
        btncheck = findViewById(R.id.check_butt);
        restoreLocation = findViewById(R.id.restorefolder);
        btncheck.setOnClickListener(this);
        restoreLocation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openFolder();
            }
        });
    }

    public void openFolder() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/RecoverData/");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Carries a file URI with a wildcard type. It is launched with startActivity, so no picked
        // result comes back to this dialog.
        intent.setDataAndType(Uri.fromFile(file), "*/*");
        mactivity.startActivity(intent);
    }
}
