package com.android.movies

import android.content.Intent
import android.os.Looper
import com.android.movies.activities.BaseActivity
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A small HTTP server on 127.0.0.1 that plays the movie site and the update server. */
class Site : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = ConcurrentHashMap<String, (HttpExchange) -> Unit>()
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** The paths answered so far. */
    val served = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange ->
            exchange.use { (routes[it.requestURI.path] ?: { ex -> reply(ex, 404, "") })(it) }
            served += exchange.requestURI.path
        }
        server.start()
    }

    fun page(path: String, body: String, status: Int = 200) {
        routes[path] = { reply(it, status, body) }
    }

    fun redirect(path: String, to: String) {
        routes[path] = {
            it.responseHeaders.add("Location", to)
            it.sendResponseHeaders(301, -1)
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)

    /** Starts [type] with its update check pointed at this site's /update.json. */
    fun <T : BaseActivity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> {
        val controller = Robolectric.buildActivity(type, intent)
        controller.get().upadeJson = "$url/update.json"
        return controller.setup()
    }
}

/** Runs the main looper, while the background work goes on, for [ms] milliseconds. */
fun settleFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    settle(ms + 1000) { System.currentTimeMillis() > end }
}

/** Runs the main looper, while the background work goes on, until [done] holds. */
fun settle(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Time moves on too, so that the player's own looper gets to its messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        if (System.currentTimeMillis() > end) fail("not settled in $timeoutMs ms")
        Thread.sleep(20)
    }
}
