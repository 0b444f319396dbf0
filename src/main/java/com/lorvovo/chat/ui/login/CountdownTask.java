/*
 * Counts down one second per run on the Timer thread that LoginActivity.succ starts. Each run
 * lowers the activity's shared countdownSeconds and posts CountdownUiTask to show the new value.
 * When the count reaches zero, it cancels and clears the timer.
 */
package com.lorvovo.chat.ui.login;

import com.lorvovo.chat.databinding.ActivityLoginBinding;
import com.jieqiunvshen.app.R;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
  public final LoginActivity activity;

  public CountdownTask(LoginActivity activ) {
    this.activity = activ;
  }

  @Override
  public final void run() {
      LoginActivity record = this.activity;
      record.countdownSeconds--;
      record.runOnUiThread(new CountdownUiTask(this));
      if (record.countdownSeconds<=0) {
          record.countdownTimer.cancel();
          record.countdownTimer = null;
          // Reset on the UI thread, after the last tick has been shown
          record.runOnUiThread(() -> {
              ((ActivityLoginBinding) LoginActivity.fetchViewBinding2(record))
                      .loginContent.getVC.setText(R.string.get_vc);
              // Putting the count back to 60 lets requestVerificationCode send a request again,
              // since that method only sends while the count equals 60.
              record.countdownSeconds = 60;
          });
      }

  }
}
