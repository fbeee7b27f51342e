/*
 * Two-argument callback that runs one of six actions selected by caseId, most of them dialog
 * button handlers. The receiver is cast per branch and the first argument is the dialog, except in
 * the last branch where it is the pen data; the second argument is never read. Cases 2, 3 and 4
 * return null and the rest return Unit.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.freestylelibre.app.cl.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenData;
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment;
import com.torvodor.app.ui.common.BaseActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment;

import kotlin.Unit;

public final class MultiActionCallback implements TwoArgFunction {
    public final int caseId;
    public final Object receiver;

    public MultiActionCallback(int caseId, Object receiver) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0: {
                DismissCallback dismiss = (DismissCallback) this.receiver;
                DialogInterface dialog = (DialogInterface) obj;
                // The dialog closes before the dismiss callback runs.
                dialog.dismiss();
                dismiss.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                AgreementBottomSheetWebViewFragment fragment = (AgreementBottomSheetWebViewFragment) this.receiver;
                Activity activity = fragment.getActivity();
                // getActivity is null when the fragment is not attached, in which case nothing
                // happens.
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 2:
                ((DialogOwner) this.receiver).onDialogConfirmed();
                return null;
            case 3: {
                BaseActivity activity = (BaseActivity) this.receiver;
                DialogInterface dialog = (DialogInterface) obj;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // The home screen opens in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppLogger.debug("StartingActivity: %s", intent);
                dialog.dismiss();
                // Dismisses first, then starts the home screen; this activity is not finished
                // here.
                activity.startActivity(intent);
                return null;
            }
            case 4: {
                AlarmTutorialActivity activity = (AlarmTutorialActivity) this.receiver;
                DialogInterface dialog = (DialogInterface) obj;
                dialog.dismiss();
                AppLogger.info("Time to show notification connect permission");
                String packageName = activity.getPackageName();
                // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions
                // no permission step is taken here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // If it is already granted, the dialog just closes.
                    if (ContextPermissions.checkSelfPermission(activity.getBaseContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale should be shown, the user is sent to this app's details
                        // page in system settings to grant it there; otherwise the system prompt
                        // is shown. Both paths share request code 13582.
                        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                            AppLogger.debug("Redirect to app settings, they have to find the right permission");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the settings screen at this app.
                            Uri uri = Uri.fromParts("package", packageName, null);
                            intent.setData(uri);
                            activity.startActivityForResult(intent, 13582);
                        } else {
                            ActivityPermissions.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 13582);
                            AppLogger.debug("Requested OS notification permission");
                        }
                    }
                } else if (Unit.INSTANCE == null) {
                    AppLogger.error("No activity to display dialog");
                }
                return null;
            }
            default: {
                InsulinPenListFragment fragment = (InsulinPenListFragment) this.receiver;
                PenData data = (PenData) obj;
                NavigationController navController = UiHelpers.findNavController(fragment);
                String serialNumber = data.serialNumber;
                Bundle bundle = new Bundle();
                bundle.putString("penSerialNumber", serialNumber);
                // The tapped pen's serial number is the only argument passed to the pen settings
                // screen.
                navController.navigate(R.id.action_insulinPenListFragment_to_IPSettingsFragment, bundle);
                return Unit.INSTANCE;
            }
        }
    }
}
