/*
 * Shows the activity's countdownSeconds as text such as "59s" on the get-code button. It reads the
 * count when it runs on the UI thread, not when CountdownTask posted it.
 */
package com.lorvovo.chat.ui.login;

import com.lorvovo.chat.databinding.ActivityLoginBinding;

import java.util.TimerTask;

public final class CountdownUiTask extends TimerTask {
  public final CountdownTask task;

  public CountdownUiTask(CountdownTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    CountdownTask countdown = this.task;
    CountdownTask recCount = countdown;
    // 获取BINDING对象
    ActivityLoginBinding recBinding = (ActivityLoginBinding) LoginActivity.fetchViewBinding(countdown.activity);
    // 记录当前秒数
    int currentSeconds = recCount.activity.countdownSeconds;
    // 设置显示
    recBinding.loginContent.getVC.setText(currentSeconds+"s");
  }
}
