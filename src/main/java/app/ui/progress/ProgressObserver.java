package app.ui.progress;

import android.content.Context;
import android.os.SystemClock;

import app.ban.BanUtils;
import app.errorreport.ErrorSheetFragment;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.fragments.progress.ProgressFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Lists each message of the enable or disable task; on completion stores the time of the change
 * for the camera info screen's reboot sheet and opens the end screen.
 */
public class ProgressObserver implements Observer<String> {

    public final ProgressFragment fragment;

    public ProgressObserver(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onNext(String message) {
        fragment.messages.add(message);
        fragment.adapter.notifyItemInserted(fragment.messages.size() - 1);
        fragment.progressList.scrollToPosition(fragment.messages.size() - 1);
    }

    @Override
    public void onError(Throwable e) {
        new ErrorSheetFragment(fragment.getActivity(), e.getMessage(), null).show(fragment.getParentFragmentManager(), null);
    }

    @Override
    public void onComplete() {
        fragment.getActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putLong("lastRebootTime", SystemClock.elapsedRealtime()).apply();
        BanUtils.navigateToFragment(fragment.getActivity(), R.id.endFragment);
    }
}
