// Stand-in for io.heap.autocapture:heap-autocapture-view (ViewAutocaptureSDK), which no registry here serves:
// switches on the capture of view interactions that HeapInstrumentation reports.
package io.heap.autocapture

object ViewAutocaptureSDK {
    @Volatile
    internal var registered = false
        private set

    @JvmStatic
    fun register() {
        registered = true
    }
}
