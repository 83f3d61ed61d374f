/*
 * Consumer for a command result that builds the same device details and error text as the chooser
 * variant, then URI-encodes them into the body of a mailto link and asks the system to view it.
 * The result's failed flag, negated, is reported as root information. The builder passed in is
 * appended to, so each report needs a fresh one.
 */
package app.errorreport;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.root.command.CommandResult;

public final class MailtoReportAction implements io.reactivex.functions.Consumer<CommandResult>{

    public final ErrorSheetFragment errorSheet;

    public final StringBuilder builder;

    public final String errorOutput;

    public MailtoReportAction(final ErrorSheetFragment errorSheet,
                              final StringBuilder builder,
                              final String errorOutput){
        this.errorSheet = errorSheet;
        this.builder = builder;
        this.errorOutput = errorOutput;
    }

    @Override
    public final void accept(final CommandResult result){
        final String details = builder
                .append("------Device Details------\n")
                .append("Manufacturer: "+ Build.MANUFACTURER+"\n")
                .append("Model: "+ Build.MODEL+"\n")
                .append("Android API: "+ Build.VERSION.SDK_INT+"\n")
                .append("Root Information: "+ !result.failed +"\n")
                .append("------Device Details------\n\n")
                .append("Error Output: \n"+ errorOutput)
                .toString();

        // Uri.encode escapes the spaces and newlines in the details, so the whole report stays one
        // query value. The recipient part is not encoded.
        final String mailto = "mailto:" + "developer@mail.example" +
                "?" +
                "&subject=" + Uri.encode("Error Report ~ Camera2 API Enabler(F)") +
                "&body=" + Uri.encode(details);

        final Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse(mailto));

        // startActivity throws ActivityNotFoundException when no app can view the link; then no
        // report is sent.
        try{
            errorSheet.context.startActivity(emailIntent);
        }catch(final ActivityNotFoundException e){
            e.printStackTrace();
        }
    }
}
