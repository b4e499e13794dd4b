/*
 * Six generated view bindings are inflated under the app's Theme_Main with no screen around them.
 * Each binding's inflate looks up every view the binding holds and throws if a required one is
 * missing. The test therefore fails on any of these layouts that lost a bound id.
 */
package com.android.movies

import android.view.LayoutInflater
import com.android.movies.databinding.ActivitySplashBinding
import com.android.movies.databinding.AdapterLoadingBinding
import com.android.movies.databinding.DialogAboutBinding
import com.android.movies.databinding.DialogFeedbackBinding
import com.android.movies.databinding.DialogUpdateBinding
import com.android.movies.databinding.MovieItemHrzBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The layouts whose bindings no screen here inflates still hold every view their bindings bind. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBoundLayoutInflates() {
        val context = RuntimeEnvironment.getApplication()
        // Set before inflating, so that theme attributes in the layouts can resolve.
        context.setTheme(R.style.Theme_Main)
        val inflater = LayoutInflater.from(context)
        ActivitySplashBinding.inflate(inflater)
        AdapterLoadingBinding.inflate(inflater)
        DialogAboutBinding.inflate(inflater)
        DialogFeedbackBinding.inflate(inflater)
        DialogUpdateBinding.inflate(inflater)
        MovieItemHrzBinding.inflate(inflater)
    }
}
