/*
 * Shows a contact's name, phone number and email in a bottom sheet, and each contact value is
 * handed in through the constructor. onCreate sets the sheet theme and closes a sheet the system
 * has rebuilt. onCreateView inflates the layout. onViewCreated then hides the phone or email row
 * when its value is missing, fills in the texts, and makes each icon open a dialer or mail app. It
 * only opens an app when some installed app can handle the intent.
 */
package ralberen.contact

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ralberen.app.R
import ralberen.base.BottomSheetFragment

/**
 * The three values live only in these constructor properties, and every binding and click handler
 * below reads them directly.
 */
class ContactDialogFragment (val email:String?, val  mobile :String?, val contactPerson:String?) : BottomSheetFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(null, null, null)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var myView: View? = null
        myView = inflater.inflate(R.layout.bottomsheet_contact_dialog, container, false)
        return myView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Hiding the icon together with the text also hides the icon's tap target, so an empty
        // email or number never reaches its intent.
        if (email.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.imgEmailId).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtEmailId).visibility= View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.imgEmailId).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtEmailId).visibility = View.VISIBLE
        }
        if (mobile.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.imgContactNumber).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtContactNumber).visibility= View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.imgContactNumber).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtContactNumber).visibility = View.VISIBLE
        }
          // The texts are set even when their rows are hidden, and a null value just shows no
          // text.
          requireView().findViewById<TextView>(R.id.txtContactNumber).text = mobile
          requireView().findViewById<TextView>(R.id.txtContactName).text=contactPerson
          requireView().findViewById<TextView>(R.id.txtEmailId).text=email



        requireView().findViewById<ImageView>(R.id.imgContactNumber).setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only fills in the dialer, so nothing is called until the user confirms;
            // for example, mobile "5551234" gives the URI "tel:5551234".
            intent.data = Uri.parse("tel:"+mobile)
            // resolveActivity returns null when no app handles the intent, and skipping
            // startActivity then avoids ActivityNotFoundException.
            if (intent.resolveActivity(context?.packageManager as PackageManager) != null) {
                context?.startActivity(intent)
            }
        }
        requireView().findViewById<ImageView>(R.id.imgEmailId).setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            // Only launch when some app can handle the mail intent
            if (emailIntent.resolveActivity(context?.packageManager as PackageManager) != null) {
                context?.startActivity(emailIntent)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than in onCreateView.
        this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }
}
