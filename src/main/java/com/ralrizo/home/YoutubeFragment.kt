/*
 * A dialog fragment that plays one YouTube video passed in through its arguments. newsIntance
 * stores the YoutubeDetail as a Serializable in a Bundle, and youtubeDetail reads it back on first
 * use. onCreateView places a YouTubePlayerSupportFragment in a child container. onViewCreated then
 * initializes that player and sizes the dialog window. Once the player initializes, it loads the
 * video's ID unless the player state was restored.
 */
package com.ralrizo.home

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.ralrizo.common.apiconfig.model.news.YoutubeDetail

class YoutubeFragment: DialogFragment() {
    /**
     * Lazy, so the arguments are read only when the player first needs them. If the fragment was
     * built without this key, the cast throws.
     */
    val youtubeDetail: YoutubeDetail by lazy {arguments?.getSerializable(YOUTUBE_OBJECT) as  YoutubeDetail }
    companion object{
        const val YOUTUBE_OBJECT = "youtube_object"
        fun newsIntance(youtubeDetail: YoutubeDetail) : YoutubeFragment{
            val youtubeFragmenet =  YoutubeFragment()
            val bundle = Bundle()
            bundle.putSerializable(YOUTUBE_OBJECT, youtubeDetail)
            youtubeFragmenet.arguments = bundle
            return youtubeFragmenet
        }
    }

    /**
     * Created in the field initializer, so each YoutubeFragment instance holds its own player
     * fragment.
     */
    val youTubePlayerFragment: YouTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initYoutube()
        setFullScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        var rootview = inflater.inflate(R.layout.youtube_fragment, container, false)
        val transaction = childFragmentManager.beginTransaction()
        // replace: a player restored with this dialog gives way to the new one.
        transaction.replace(R.id.youtubeFragmentView1, youTubePlayerFragment).commit()
        return rootview
    }

    private fun setFullScreen(){
        dialog?.let {
            dialog!!.window?.let {
                // Width fills the screen and height follows the content.
                dialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog!!.window!!.apply {
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from Lollipop on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }
    }

    private fun initYoutube(){
        val onInitializedListener = object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
                // A restored player already holds its video, so loading it again would start
                // playback over.
                if (!wasRestored) {
                    player?.loadVideo(youtubeDetail.videoId)
                }
            }
            override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
                // Only the failure's ordinal is logged, and the player stays empty.
                Log.d("EventActivity", result?.ordinal.toString())
            }
        }
        val apiKey = "YOUR_YOUTUBE_API_KEY"
        youTubePlayerFragment.initialize(apiKey, onInitializedListener)
    }
}
