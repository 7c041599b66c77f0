/*
 * Asks Android for USB host permission for each attached USB device and reports the outcome per
 * device through OnPermissionListener. Devices that already have permission are reported as
 * granted at once, on the calling thread. For each other device a receiver is registered, a
 * PendingIntent for the app's own permission action goes to UsbManager.requestPermission, and the
 * system's reply broadcast later triggers the granted or denied callback. Results arrive only
 * through the listener, possibly long after the call has returned.
 */
package afxo.ui.retail;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

public class UsbPermissionHelper {

    private static final String TAG = "UsbPermissionHelper";

    /** Interface για callbacks */
    public interface OnPermissionListener {
        /**
         * Called for a device that already has permission or is then granted it.
         */
        void onPermissionGranted(UsbDevice device);

        /**
         * Called when the system's reply does not grant permission; never called for devices that
         * already had it.
         */
        void onPermissionDenied(UsbDevice device);
    }

    /**
     * The PendingIntent and every IntentFilter here must use this same action, or replies are
     * never matched to a receiver.
     */
    private static final String ACTION_USB_PERMISSION = "gr.afxotec.afxotecretail.USB_PERMISSION";

    /** Ελέγχει αν υπάρχουν USB συσκευές και ζητάει δικαιώματα */
    public static void requestUsbPermission(Context context, OnPermissionListener listener) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        // With no USB service or no attached device no listener method is called, so a caller
        // waiting on the listener gets no reply in those cases.
        if (usbManager != null) {
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            if (deviceList.isEmpty()) {
                Log.d(TAG, "No USB devices found.");
                return;
            }

            for (UsbDevice device : deviceList.values()) {
                // Reported synchronously, before this method returns, with the device taken from
                // the device list.
                if (usbManager.hasPermission(device)) {
                    Log.d(TAG, "Permission already granted for device: " + device.getDeviceName());
                    if (listener != null) {
                        listener.onPermissionGranted(device);
                    }
                } else {
                    Log.d(TAG, "Requesting permission for device: " + device.getDeviceName());
                    // A separate receiver is made for each device still waiting for permission.
                    // Every request uses the same action and request code, so a result broadcast
                    // reaches every receiver still registered; each takes only its own device's.
                    BroadcastReceiver usbReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (ACTION_USB_PERMISSION.equals(intent.getAction())
                                    && device.equals(intent.getParcelableExtra(UsbManager.EXTRA_DEVICE))) {
                                // The lock is this receiver object, one per device, so it only
                                // serializes calls on that one receiver.
                                synchronized (this) {
                                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                                    // A missing grant extra counts as denied.
                                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                        if (usbDevice != null) {
                                            Log.d(TAG, "Permission granted for device: "
                                                    + usbDevice.getDeviceName());
                                            if (listener != null) {
                                                listener.onPermissionGranted(usbDevice);
                                            }
                                        }
                                    } else {
                                        Log.d(TAG, "Permission denied for device: "
                                                + (usbDevice != null ? usbDevice.getDeviceName() : null));
                                        if (listener != null) {
                                            listener.onPermissionDenied(usbDevice);
                                        }
                                    }
                                }
                                // Unregistering only inside the matched branch keeps the receiver
                                // through broadcasts for other devices and ends it after its own
                                // reply, so each receiver handles at most one result.
                                context.unregisterReceiver(this);
                            }
                        }
                    };

                    // Mutable, so that the system can add the device and granted extras; kept to
                    // this app's package, as a mutable intent must be.
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
                            new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                    IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // RECEIVER_NOT_EXPORTED stops apps other than this one from delivering
                        // broadcasts to the receiver.
                        context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        context.registerReceiver(usbReceiver, filter);
                    }

                    // The receiver is registered above before the request is made, so even a fast
                    // reply finds it in place.
                    usbManager.requestPermission(device, permissionIntent);
                }
            }
        }
    }
}
