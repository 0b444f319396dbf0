/*
 * Runnable that calls AppAuthHelper.logout on whichever thread runs it.
 */
package app.dispatch;

import com.lorvovo.chat.api.AppAuthHelper;

public final class AuthInitTask implements Runnable {
   @Override
   public final void run() {
      AppAuthHelper.logout();
   }
}
