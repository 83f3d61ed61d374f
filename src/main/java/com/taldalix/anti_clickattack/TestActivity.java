/*
 * Debug screen for the ban data. On creation it builds a DatabaseManager, saves it, and logs its
 * clicks, ban history and base directory. It then wires two buttons: one opens click options and
 * the other starts a storage upload with a CheckContext built once here.
 */
package com.taldalix.anti_clickattack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.ban.ClickOptionsListener;
import app.ban.StorageUploadListener;
import app.ban.check.CheckContext;
import app.ban.data.DatabaseManager;

import com.taldalix.camera2enabler.R;

import java.io.IOException;

import org.json.JSONException;

@SuppressLint("CheckResult")
public class TestActivity extends AppCompatActivity {
    public Context context = this;

    public CardView addClickButton;
    public CardView checkStatusButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        final TextView ban = findViewById(R.id.ban);
        addClickButton = findViewById(R.id.addClick);
        checkStatusButton = findViewById(R.id.checkStatus);

        // One CheckContext is built per activity creation and handed to the upload listener, so
        // every tap on that button shares it.
        final CheckContext checkContext = new CheckContext(context);

        try {
            DatabaseManager databaseManager = new DatabaseManager(context);
            databaseManager.save();
            Log.d("MainActivity", "onCreate: Root: " + databaseManager.banHistory);
            Log.d("MainActivity", "onCreate: Clicks: " + databaseManager.clicks.toString());
            Log.d("MainActivity", "onCreate: Bans: " + databaseManager.banHistory.toString());
        } catch (IOException e){
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("MainActivity", "onCreate: Path: " + DatabaseManager.getBaseDir(context).getPath());

        addClickButton.setOnClickListener(new ClickOptionsListener(this));

        checkStatusButton.setOnClickListener(new StorageUploadListener(this, checkContext));



    }
}
