/*
 * One callback handles three kinds of activity result for a ScanFragment, with caseId deciding how
 * the untyped result is read: 0 for a camera-capture ActivityResult, 1 for a picked Uri, and any
 * other value for a permission Boolean. Cases 0 and 1 set fragment.photoFile and pass that file's
 * Uri to fragment.startCrop. The default case only shows a toast when permission is denied. Each
 * cast needs the result's runtime type to match caseId, or it throws ClassCastException.
 */
package app.scan.ui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.mimevio.meakanu.helper.UtilsKt;
import com.mimevio.meakanu.ui.scan.ScanFragment;

import java.io.File;

import androidx.activity.result.ActivityResultCallback;

import util.Checks;

public final class ScanCallback implements ActivityResultCallback {
    public final int caseId;
    public final ScanFragment fragment;

    public ScanCallback(ScanFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object uri) {
        int caseIndex = this.caseId;
        ScanFragment fragment = this.fragment;
        switch (caseIndex) {
            case 0: /* Captured photo result */
                ActivityResult result = (ActivityResult) uri;
                String[] capturePermissions = ScanFragment.CAMERA_PERMISSIONS;
                Checks.checkNotNullParameter("this$0", fragment);
                // -1 is Activity.RESULT_OK, so a cancelled or failed capture returns without
                // touching photoFile.
                if (result.getResultCode() == -1) {
                    String imagePath = fragment.imagePath;
                    // imagePath must be set before the capture result arrives; a null value goes
                    // to Checks.throwUninitialized instead of building a File.
                    if (imagePath == null) {
                        Checks.throwUninitialized("currentPhotoPath");
                        throw null;
                    }
                    fragment.photoFile = new File(imagePath);
                    Uri fromFile = Uri.fromFile(fragment.photoFile);
                    Checks.checkNotNullValue("fromFile(file)", fromFile);
                    fragment.startCrop(fromFile);
                    return;
                }
                return;
            case 1: /* Photo picker result */
                Uri pickedUri = (Uri) uri;
                String[] pickerPermissions = ScanFragment.CAMERA_PERMISSIONS;
                Checks.checkNotNullParameter("this$0", fragment);
                // A null Uri means nothing was picked, so it is only logged and no crop starts.
                if (pickedUri != null) {
                    Context requireContext = fragment.requireContext();
                    Checks.checkNotNullValue("requireContext()", requireContext);
                    // The result of UtilsKt.uriToFile is stored as photoFile, so the crop receives
                    // a file Uri built from it rather than the picker's own Uri.
                    fragment.photoFile = UtilsKt.uriToFile(pickedUri, requireContext);
                    Uri pickedFileUri = Uri.fromFile(fragment.photoFile);
                    Checks.checkNotNullValue("fromFile(myFile)", pickedFileUri);
                    fragment.startCrop(pickedFileUri);
                } else {
                    Log.d("Media Picker", "No media selected");
                }
                return;
            default: /* Permission request result */
                // Unboxing would throw NullPointerException if the result were null.
                boolean isPermissionGranted = (Boolean) uri;
                String[] requestPermissions = ScanFragment.CAMERA_PERMISSIONS;
                Checks.checkNotNullParameter("this$0", fragment);
                if (!isPermissionGranted) {
                    // 0 is Toast.LENGTH_SHORT; a granted permission returns without further
                    // action.
                    Toast.makeText(fragment.requireContext(), "Permission Denied", 0).show();
                    return;
                }
                return;
        }
    }
}
