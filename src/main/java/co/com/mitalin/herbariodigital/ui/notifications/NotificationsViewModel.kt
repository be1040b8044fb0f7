/*
 * Holds the notifications screen's text, starting with a fixed value, and exposes it only as
 * read-only LiveData.
 */
package co.com.mitalin.herbariodigital.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
