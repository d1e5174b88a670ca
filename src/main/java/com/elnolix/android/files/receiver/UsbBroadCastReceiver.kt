/*
 * Turns system USB attach and detach broadcasts into the in-app actions
 * "local.usb.device.attached" and "local.usb.device.detached", sent through LocalBroadcastManager
 * so only receivers in this process get them. On attach it also logs the descriptors of every
 * device UsbManager currently lists, not only the new one. Any other action is logged and
 * otherwise ignored.
 */
package com.elnolix.android.files.receiver

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import com.tencent.mars.xlog.Log
import java.util.LinkedHashMap

class UsbBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Log.i("UsbBroadCastReceiver", "usb broadcast receiver invoke, ACTION: $action")
        // Locking on this receiver instance keeps overlapping calls from interleaving their
        // broadcasts and log lines.
        synchronized(this) {
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action) {
                val usbAttach = Intent("local.usb.device.attached")
                // The local broadcast goes out before devices are listed, so listeners are told
                // even when the device list is empty.
                LocalBroadcastManager.getInstance(context).sendBroadcast(usbAttach)
                val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
                val deviceList =
                    usbManager?.deviceList ?: LinkedHashMap()
                for (device in deviceList.values) {
                    Log.i("UsbBroadCastReceiver", "Device deviceId: " + device.deviceId)
                    Log.i("UsbBroadCastReceiver", "Device Name: " + device.deviceName)
                    Log.i("UsbBroadCastReceiver", "Product Name: " + device.productName)
                    Log.i("UsbBroadCastReceiver", "Manufacturer Name: " + device.manufacturerName)
                    Log.i("UsbBroadCastReceiver", "Device productId: " + device.productId)
                    Log.i("UsbBroadCastReceiver", "Device vendorId: " + device.vendorId)
                    Log.i("UsbBroadCastReceiver", "Device protocol: " + device.deviceProtocol)
                    Log.i("UsbBroadCastReceiver", "Device class: " + device.deviceClass)
                    Log.i("UsbBroadCastReceiver", "Device Subclass: " + device.deviceSubclass)
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
                Log.i("UsbBroadCastReceiver", "USB Device DETACHED")
                // The detach intent carries no device details, only the bare action.
                val usbDetach = Intent("local.usb.device.detached")
                LocalBroadcastManager.getInstance(context).sendBroadcast(usbDetach)
            }
        }
    }

}
