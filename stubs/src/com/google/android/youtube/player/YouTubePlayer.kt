// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
// registry serves: the player fragment initialises at once and shows the id of the video given.
package com.google.android.youtube.player

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

interface YouTubePlayer {
    fun loadVideo(videoId: String?)

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }
}

/** Why initialisation failed; the stand-in never fails. */
enum class YouTubeInitializationResult

class YouTubePlayerSupportFragment : Fragment(), YouTubePlayer.Provider {
    private var videoId: String? = null
    private var screen: TextView? = null

    private val player = object : YouTubePlayer {
        // Unlike the real player, which loads and plays the video, this stub only keeps the id and
        // shows it as text.
        override fun loadVideo(videoId: String?) {
            this@YouTubePlayerSupportFragment.videoId = videoId
            screen?.text = videoId
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = YouTubePlayerSupportFragment()
    }

    /**
     * The developer key is ignored and success is reported at once, whereas the real API can
     * report an initialisation failure.
     */
    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        listener.onInitializationSuccess(this, player, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(requireContext()).apply {
            setBackgroundColor(Color.BLACK)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            minHeight = (200 * resources.displayMetrics.density).toInt()
            text = videoId
            screen = this
        }
    }
}
