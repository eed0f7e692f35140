/*
 * Registers DGChatSdkModule with React Native so JavaScript can call it; no view managers or
 * JavaScript modules are supplied.
 */
package com.ixvotec.chatwidgetsdk.react

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

 class DGChatSdkPackage: ReactPackage {
    /**
     * Each call makes a fresh module bound to the given context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        listOf(DGChatSdkModule(reactContext)).toMutableList()

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> =
        ArrayList()

     fun createJSModules(): MutableList<Class<out JavaScriptModule>> = ArrayList()
}
