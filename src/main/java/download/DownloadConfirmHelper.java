/*
 * One shared listener that the ad platform calls before a download. It shows an AlertDialog on the
 * given activity and reports the choice through the callback: the positive button confirms, and
 * the negative button or a cancel rejects.
 */
package download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before an ad starts an app download: the download goes on only after 确定.
 */
public class DownloadConfirmHelper {
    public static final DownloadConfirmListener confirmListener = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            // Without a live activity there is no window for the dialog, so the method returns
            // without calling the callback at all, neither to confirm nor to cancel.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage("是否下载该应用？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onConfirm();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onCancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // This runs when the dialog is cancelled without a button, for example
                            // with the back key. A button click dismisses the dialog without
                            // firing this, so each shown dialog yields one callback call.
                            callBack.onCancel();
                        }
                    })
                    .show();
        }
    };
}
