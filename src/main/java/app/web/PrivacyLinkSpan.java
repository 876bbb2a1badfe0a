package app.web;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solsatia.lingxiliulanqiapp.test.PrivacyWebAct;
import com.solsatia.lingxiliulanqiapp.test.WelcomePageAct;

/**
 * Clickable link in the welcome page text. kind picks which agreement page opens.
 */
public final class PrivacyLinkSpan extends ClickableSpan {
    // 0 opens the privacy policy, anything else the service agreement
    public final int kind;
    public final WelcomePageAct activity;

    public PrivacyLinkSpan(WelcomePageAct activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        // Both branches open PrivacyWebAct and differ only in the "url" extra. Any kind other than
        // 0 gets the service agreement.
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(widget.getContext(), PrivacyWebAct.class).putExtra("url", "https://www.app-site.example/privacy-policy"));
                return;
            default:
                this.activity.startActivity(new Intent(widget.getContext(), PrivacyWebAct.class).putExtra("url", "https://www.app-site.example/browser/service-agreement"));
                return;
        }
    }
}
