/*
 * Shows the notifications screen: a single text view whose content follows the text LiveData of
 * NotificationsViewModel. The view binding is created in onCreateView and cleared in
 * onDestroyView, so it may be read only while the view exists.
 */
package co.com.mitalin.herbariodigital.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import co.com.mitalin.herbariodigital.databinding.FragmentNotificationsBinding

class NotificationsFragment : Fragment() {

    /**
     * Holds the binding only while the view exists and is null the rest of the time, so the
     * fragment does not keep a destroyed view hierarchy alive.
     */
    private var _binding: FragmentNotificationsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to the fragment, so the same instance and
        // its text survive the view being recreated.
        val notificationsViewModel =
                ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val textView: TextView = binding.textNotifications
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callback never writes to a stale TextView.
        notificationsViewModel.text.observe(viewLifecycleOwner) {
            textView.text = it
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this line, any read of binding throws, because of the !! in its getter.
        _binding = null
    }
}
