/*
 * Click handler that checks ban status in the background. It first requires read-storage
 * permission, and without it the error goes to an ErrorConsumer wrapped around a BanLauncher. With
 * permission, a BanStatusObservable is subscribed on the io scheduler and observed on the main
 * thread. BanCheckConsumer and ErrorConsumer then run on the UI thread and share that same
 * launcher.
 */
package app.ban;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import app.ban.check.BanCheckConsumer;
import app.ban.check.CheckContext;
import app.ban.check.CheckException;
import app.ban.check.ErrorConsumer;
import app.ban.model.BanStatusObservable;

import com.taldalix.anti_clickattack.TestActivity;

public final class StorageUploadListener implements View.OnClickListener {
  public final TestActivity activity;
  public final CheckContext storageContext;

  public StorageUploadListener(TestActivity activity, CheckContext storageContext) {
	 this.activity = activity;
	 this.storageContext = storageContext;
  }

  @Override
  public final void onClick(View v) {
	 // One launcher serves both the permission failure and the observable's outcomes.
	 BanLauncher resultHandler = new BanLauncher(activity);
	 try {
		// Any non-zero result throws, and the catch below hands it to the result handler's error
		// consumer, so the click returns without starting a check.
		if (androidx.core.content.ContextCompat.checkSelfPermission(storageContext.context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
		  throw new CheckException("Storage permission denied, Unable to check status");
		}
	 } catch (Exception e) {
		new ErrorConsumer(resultHandler).accept(e);
		return;
	 }
	 Context context = storageContext.context;
	 // The observable is built from the check context's Context, and its completion and
	 // subscription callbacks are empty.
	 new BanStatusObservable(context).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			 .subscribe(new BanCheckConsumer(storageContext, resultHandler), new ErrorConsumer(resultHandler),
					 io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
  }
}
