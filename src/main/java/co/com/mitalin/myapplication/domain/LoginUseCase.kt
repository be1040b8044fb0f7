/*
 * Wraps the login request: the credentials are fixed at construction, and each invoke sends them
 * through the repository and returns its possibly null response.
 */
package co.com.mitalin.myapplication.domain

import co.com.mitalin.myapplication.data.ServiceRepository
import co.com.mitalin.myapplication.data.model.login.LoginModel
import co.com.mitalin.myapplication.data.model.login.ResponseLoginModel

class LoginUseCase(private val loginModel: LoginModel) {

    private val repository = ServiceRepository()

    suspend operator fun invoke(): ResponseLoginModel?{
        return repository.getTokenRepo(loginModel)
    }
}
