package app.web;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.n0_2;

import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

import app.download.DownloadStarter;
import app.functions.StringCallback;
import app.settings.FormCallback;

import java.io.File;

/**
 * kind fixes the types of target and source. A mismatched pairing throws ClassCastException when
 * the button is pressed.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object source;

    public DialogActionListener(Object target, int kind, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                WebAppInterface.retryDownloadApk((File) this.target, (WebAppInterface) this.source, dialog, which);
                return;
            case 1:
                ((StringCallback) this.target).invoke(((EditText) this.source).getText().toString());
                return;
            case 2:
                ((DownloadStarter) this.target).invoke(((EditText) this.source).getText().toString());
                return;
            // Kind 3 and every higher kind make the same submit call, with the values read from c,
            // d and b in that order.
            case 3:
                ((FormCallback) this.target).submit(((EditText) ((n0_2) this.source).c).getText().toString(), ((EditText) ((n0_2) this.source).d).getText().toString(), ((AutoCompleteTextView) ((n0_2) this.source).b).getText().toString());
                return;
            default:
                ((FormCallback) this.target).submit(((EditText) ((n0_2) this.source).c).getText().toString(), ((EditText) ((n0_2) this.source).d).getText().toString(), ((AutoCompleteTextView) ((n0_2) this.source).b).getText().toString());
        }
    }
}
