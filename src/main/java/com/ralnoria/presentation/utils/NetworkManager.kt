/*
 * Tracks whether an internet-capable Wi-Fi or cellular network is available and publishes that as
 * a StateFlow. The init block registers a ConnectivityManager callback that emits true or false on
 * a background scope. A main-thread timer forces false if no callback reports within a second. A
 * shared atomic flag records that a first value arrived, and isNetworkAvailable stays optimistic
 * until then.
 */
package com.ralnoria.presentation.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber

@Singleton
class NetworkManager @Inject constructor(
    @ApplicationContext context: Context,
    ioDispatcher: CoroutineDispatcher
) {
    /**
     * Starts false, so collectors see offline until a callback or the timeout emits.
     */
    private val _status = MutableStateFlow(false)
    val status: StateFlow<Boolean> = _status

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope for later
     * emissions.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher).plus(SupervisorJob())

    /**
     * Listed transport types match as any-of, so either Wi-Fi or cellular satisfies the request,
     * while internet capability is required.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    /**
     * Set once any status has been emitted, by a callback or the timeout, and never reset to
     * false.
     */
    private val fetchedFirstValue = AtomicBoolean(false)

    init {
        // The !! makes construction throw if the system service is absent.
        context.getSystemService(ConnectivityManager::class.java)!!.let { connectivityManager ->
            connectivityManager.requestNetwork(networkRequest, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    coroutineScope.launch {
                        _status.emit(true)
                        // The flag is set after the emit, so isNetworkAvailable keeps returning
                        // true until the first value is in the flow.
                        fetchedFirstValue.set(true)
                    }
                    Timber.tag(TAG).d("Network available")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    coroutineScope.launch {
                        _status.emit(false)
                        fetchedFirstValue.set(true)
                    }
                    Timber.tag(TAG).d("Network lost")
                }

                // Only logs, so the status keeps its last value.
                override fun onUnavailable() {
                    super.onUnavailable()
                    Timber.tag(TAG).d("Network unavailable")
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    Timber.tag(TAG).d("Network capabilities changed: $networkCapabilities")
                }
            })
        }
        // Report offline if no callback has delivered a status within the timeout
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs one second after construction; if a callback already set the flag, this block
            // does nothing.
            if (fetchedFirstValue.get().not()) {
                Timber.tag(TAG).d("Network status request timeout")
                coroutineScope.launch {
                    _status.emit(false)
                    fetchedFirstValue.set(true)
                }
            }
        }, NETWORK_STATUS_REQUEST_TIMEOUT)
    }

    /**
     * Returns true before any value arrives. For example, at 500 ms with no callback it returns
     * true, but after the timeout with no network it returns false.
     */
    fun isNetworkAvailable() = fetchedFirstValue.get().not() || status.value

    companion object {
        private const val TAG = "NetworkManager"
        private const val NETWORK_STATUS_REQUEST_TIMEOUT = 1000L
    }
}
