/*
 * Fetches recipients from the repository as a Result, capturing any thrown exception instead of
 * letting it propagate.
 */
package com.ralnoria.usecases.recipient

import com.ralnoria.repository.RecipientRepository
import javax.inject.Inject

class GetRecipients @Inject constructor(
    private val recipientRepository: RecipientRepository
) {
    suspend operator fun invoke() = runCatching { recipientRepository.getRecipients() }
}
