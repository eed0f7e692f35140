package com.ralnoria.common.iams.notificationmodal.model

/**
 * Annotation to signal that a given [androidx.fragment.app.FragmentActivity] can handle
 * an [com.ralnoria.presentation.notificationmodal.model.NotificationModalData] IAM.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class NotificationModalEnabled
