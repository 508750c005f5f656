/*
 * Shows one ad as a tappable card. The ad is stored in the arguments bundle under "advertisement"
 * by newInstance and is read back twice: once to bind the layout, and once to set up the image and
 * the tap. Glide loads the image from the ad's file path, or from the configured default image URL
 * when there is no ad or no path. A tap on an ad that has a non-empty redirect URL reports the
 * ad's id through registerTap and then opens the link in another app. If no app can open it, an
 * error bottom sheet is shown.
 */
package ralberen.ads2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import ralberen.advertisements.R
import ralberen.ads.AdModel
import ralberen.bindings.AdCellBinding
import ralberen.contact.ErrorBottomSheet
import ralberen.databinding.DataBindingUtil
import ralberen.glide.Glide
import ralberen.glideoptions.RequestOptions
import ralberen.prefs.SessionStore
import ralberen.viewutils.beInvisibleIf

/**
 * The registerTap callback is kept only as a constructor field, not in the arguments bundle, so
 * the no-argument constructor leaves a callback that does nothing.
 */
class AdCardFragment(
    private val registerTap: (adId: Int) -> Unit
) : Fragment() {
    /** Used when the system rebuilds this fragment (the phone turns); the host then puts a new one with its callback in its place. */
    constructor() : this({})

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: AdCellBinding =
            DataBindingUtil.inflate(inflater, R.layout.ad_cell, container, false)
        binding.owner = this
        // This is null when there are no arguments or no stored ad, and the layout then binds a
        // null ad.
        val ad = arguments?.getParcelable<AdModel>("advertisement")
        binding.ad = ad
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val card = view.findViewById<CardView>(R.id.card)
        card.beInvisibleIf()
        val ad = arguments?.getParcelable<AdModel>("advertisement")
        val ctx: Context? = activity
        // The image is loaded only while the fragment is attached, because the fallback URL lookup
        // needs a Context.
        if (ctx != null) {
            Glide.with(this)
                .load(
                    ad?.filePath
                        ?: SessionStore.getConfig(ctx).getDefaultImageUrl()
                )
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.error_image)
                )
                .into(view.findViewById<ImageView>(R.id.imgAd))
        }

        card.setOnClickListener {
            val url = ad?.redirectURL
            // Taps are ignored when there is no ad or its URL is null or empty. The tap is
            // registered before the link is resolved, so it counts even when no app can open it.
            if (ad != null && !url.isNullOrEmpty()) {
                registerTap(ad.id)
                val intent = Intent(Intent.ACTION_VIEW)
                val link = if (!url.startsWith("http"))
                    "https://$url"
                else url
                intent.data = Uri.parse(link)

                // resolveActivity returns null when no installed app handles this ACTION_VIEW URI,
                // so the error sheet is shown instead of starting an activity.
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                } else {
                    val bottomSheetFragment =
                        ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            getString(R.string.no_app_to_handle),
                            showContact = false
                        )
                    bottomSheetFragment.show(childFragmentManager, "ErrorBSDialog")
                }
            }
        }
    }

    companion object {
        fun newInstance(
            onClickCallback: (adId: Int) -> Unit,
            ad: AdModel?
        ): AdCardFragment =
            AdCardFragment(onClickCallback).apply {
                // A null ad is stored as is, which leaves the card with the default image and no
                // tap action.
                val args = Bundle()
                args.putParcelable("advertisement", ad)
                arguments = args
            }
    }
}
