/*
 * Requests every permission in permissionArray at once; the answer reaches the activity's
 * onRequestPermissionsResult under requestCode.
 */
package com.synetra.audiomaster.presentation.utils

import android.app.Activity
import androidx.core.app.ActivityCompat
import com.synetra.audiomaster.domain.utils.permissionArray

object PermissionUtil {
    fun requestPermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissionArray, requestCode)
    }
}
