/*
 * Click handler on the error sheet's report card that runs ls through BanUtils.runCommandAsync,
 * passes the result to a report action that carries the sheet's message, and dismisses the sheet.
 * The API level decides which report action and error handler are used. On the newer path, errors
 * go to RxJava's default missing-handler consumer; on the older path, StackTracePrinter prints
 * them.
 */
package app.errorreport;

import android.os.Build;
import android.view.View;

import app.ban.BanUtils;

public final class ReportClickListener implements View.OnClickListener{

    public final ErrorSheetFragment errorSheet;

    public ReportClickListener(final ErrorSheetFragment errorSheet){
        this.errorSheet = errorSheet;
    }

    @Override
    public final void onClick(final View view){
        // Oreo and newer open a mailto link, older versions go through an email chooser
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        BanUtils.runCommandAsync("ls").subscribe(new MailtoReportAction(errorSheet, new StringBuilder(), errorSheet.errorMessage),
                                         io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                                         io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                         io.reactivex.internal.functions.Functions.emptyConsumer());
        else 
        BanUtils.runCommandAsync("ls").subscribe(new EmailReportAction(errorSheet, new StringBuilder(), errorSheet.errorMessage),
                                         StackTracePrinter.INSTANCE,
                                         io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                         io.reactivex.internal.functions.Functions.emptyConsumer());
        // Dismissal happens right after subscribing, not after the report is sent. The report
        // actions read the sheet's context field, which dismissing does not clear. Dismissing
        // leads to onDestroy, which restarts the main activity.
        errorSheet.dismiss();
    }
}
