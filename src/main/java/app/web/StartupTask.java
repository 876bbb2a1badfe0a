package app.web;

import android.app.Application;

import app.async.IconTask;
import app.bookmarks.AppRepository;
import app.bookmarks.DatabaseHolder;
import app.bookmarks.RepositoryLock;
import app.settings.RequestTask;
import app.tasks.AppExecutors;

import com.solsatia.lingxiliulanqiapp.BrowserApp;
import com.solsatia.lingxiliulanqiapp.SimpleSettingsActivity;
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

/**
 * Runnable chosen by kind. 0 does nothing, and every other value prepares the repository and
 * starts the icon task.
 */
public final class StartupTask implements Runnable {
   public final int kind;

   public StartupTask(int kind) {
      this.kind = kind;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         WebAppInterface.doNothing();
         return;
      default:
         AppRepository repository = DatabaseHolder.instance;
         if (repository == null) {
            // lazily create the shared repository
            synchronized (RepositoryLock.class) {
               // checked again: another thread may have stored one while this one waited
               repository = DatabaseHolder.instance;
               if (repository == null) {
                  Object lock = AppRepository.lock;
                  BrowserApp app = BrowserApp.instance;
                  Application application = android.support.v4.media.session.f_2.o();
                  // The field and the local are assigned together, so the task below always gets the
                  // instance just stored.
                  repository = DatabaseHolder.instance = new AppRepository(application);
               }
            }
         }
         (new IconTask(1, new RequestTask(1, repository))).runOn(AppExecutors.serialScheduler).start();
      }
   }
}
