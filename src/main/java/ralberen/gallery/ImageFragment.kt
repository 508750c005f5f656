/*
 * Shows one media item: an image, a video or a YouTube video. newInstance stores the path, the
 * type string and an optional thumbnail URL in the arguments. onViewCreated reads them back and
 * chooses a Glide path. An image is decoded as a bitmap into a custom target on the touch image
 * view. For any other type, a drawable is loaded into the plain ImageView. The success listener
 * shows the overlay for that type and adds a click handler. On any failure the progress bar is
 * hidden and the error text is shown.
 */
package ralberen.gallery

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.elnorix.gallery.business.TouchImageView
import ralberen.facility.LayoutIds
import ralberen.facility.MediaType
import ralberen.facility.ViewIds
import ralberen.viewer.FragmentClickState

class ImageFragment : Fragment() {

    companion object {
        /**
         * The thumbnail key is written only when a URL is given, so getString("thumbnailUrl")
         * later returns null for items without one.
         */
        fun newInstance(filePath: String,
                        mediaType: String,
                        thumbnailUrl: String?): ImageFragment {

            return ImageFragment().apply {
                val bundle = Bundle()
                bundle.putString("filePath", filePath)
                bundle.putString("mediaType", mediaType)
                thumbnailUrl?.let {
                    bundle.putString("thumbnailUrl", thumbnailUrl)
                }
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.gallery_image_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A missing type becomes the empty string, which the membership check below compares
        // against every type except NONE.
        val mediaType = arguments?.getString("mediaType") ?: ""
        val allKnownMediaTypes = MediaType.values().filter { it != MediaType.NONE }
        val thumbnailUrl = arguments?.getString("thumbnailUrl")
        val filePath = arguments?.getString("filePath")

        // Unknown media type or nothing to load: show the error state
        if(!allKnownMediaTypes.contains(MediaType.fromValue(mediaType)) ||
                (filePath.isNullOrEmpty() && thumbnailUrl.isNullOrEmpty())) {
            view.findViewById<TextView>(ViewIds.txtError).visibility = View.VISIBLE
            view.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
        }

        if (MediaType.IMAGE.equalsTo(mediaType)) {
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load is
            // paused or cleared along with it.
            Glide
                .with(this)
                .asBitmap()
                .load(arguments?.getString("filePath"))
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(e: GlideException?,
                                              model: Any?,
                                              target: Target<Bitmap?>?,
                                              isFirstResource: Boolean): Boolean {

                        requireView().findViewById<TextView>(ViewIds.txtError).visibility = View.VISIBLE
                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE

                        // Returning false lets Glide go on to notify the target after the error
                        // views have been switched.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?,
                                                 model: Any?,
                                                 target: Target<Bitmap?>?,
                                                 dataSource: DataSource?,
                                                 isFirstResource: Boolean): Boolean {

                        // Returning false lets the bitmap pass on to the target's onResourceReady
                        // below, which places it in the view.
                        return false
                    }
                }).into(
                    object: CustomTarget<Bitmap?>(1980, 1080) {
                        // The view drops the bitmap here, because Glide may reuse it once cleared.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Uses the nullable view because a clear can happen after the
                            // fragment's view is gone.
                            this@ImageFragment.view?.findViewById<TouchImageView>(ViewIds.touchImgView)?.setImageDrawable(placeholder)
                        }
                        override fun onResourceReady(resource: Bitmap,
                                                     transition: Transition<in Bitmap?>?) {

                            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                            requireView().findViewById<TouchImageView>(ViewIds.touchImgView).visibility = View.VISIBLE

                            requireView().findViewById<TouchImageView>(ViewIds.touchImgView).setImageBitmap(resource)
                        }
                    }
                )
        } else {
            // For VIDEO, the file path itself is handed to Glide. For every other type (in
            // practice YouTube, since IMAGE went above), the thumbnail URL is loaded.
            Glide
                .with(this)
                .load(
                    if (MediaType.VIDEO.equalsTo(mediaType)) arguments?.getString("filePath") else arguments?.getString("thumbnailUrl")
                )
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(e: GlideException?,
                                              model: Any?,
                                              target: Target<Drawable?>?,
                                              isFirstResource: Boolean): Boolean {

                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                        requireView().findViewById<TextView>(ViewIds.txtError).visibility = View.VISIBLE

                        // Returning false lets Glide continue its normal failure handling for the
                        // ImageView target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?,
                                                 model: Any?,
                                                 target: Target<Drawable?>?,
                                                 dataSource: DataSource?,
                                                 isFirstResource: Boolean): Boolean {

                        // The drawable is set here by hand, and returning true at the end stops
                        // Glide from setting it on the target a second time.
                        requireView().findViewById<ImageView>(ViewIds.imgGallery).setImageDrawable(resource)

                        // VIDEO and YOUTUBE_VIDEO each reveal their own overlay view on top of the
                        // loaded frame or thumbnail.
                        if (MediaType.VIDEO.equalsTo(mediaType)) {
                            requireView().findViewById<CardView>(ViewIds.imgVideo).visibility = View.VISIBLE
                        }

                        if (MediaType.YOUTUBE_VIDEO.equalsTo(mediaType)) {
                            requireView().findViewById<ImageView>(ViewIds.imgYouTubeVideo).visibility = View.VISIBLE
                        }

                        requireView().findViewById<ImageView>(ViewIds.imgGallery).visibility = View.VISIBLE

                        // The click state carries this fragment, the type string and the full
                        // arguments, so the listener has the same path and thumbnail that were
                        // loaded here.
                        requireView().findViewById<ImageView>(ViewIds.imgGallery).setOnClickListener(
                            OpenMediaClickListener(FragmentClickState(this@ImageFragment, mediaType, arguments)))

                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE

                        return true
                    }
                })
                .into(view.findViewById<ImageView>(ViewIds.imgGallery))
        }
    }
}
