package app.base;

import android.os.Bundle;

/**
 * errorCode defaults to 0, so a fresh result reports success until it is set.
 */
public abstract class BaseResult {
    
    public boolean checkArgs() {
        return true;
    }
    
    public boolean isCancel() {
        return errorCode == -2;
    }
    
    public boolean isSuccess() {
        return errorCode == 0;
    }
    
    public int errorCode;
    public String errorMsg;
    public Bundle extras;
}
