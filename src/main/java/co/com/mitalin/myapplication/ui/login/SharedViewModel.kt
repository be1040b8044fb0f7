/*
 * Keeps the logged-in user, token and menu flag in memory as plain, unobservable vars.
 */
package co.com.mitalin.myapplication.ui.login

import androidx.lifecycle.ViewModel

import co.com.mitalin.myapplication.data.model.login.User

class SharedViewModel : ViewModel() {
    var loggedInUser: User? = null
    var authToken: String? = null
    var viewMenu: Boolean? = false

}
