/*
 * Supplies a fixed list of three VAT rates, each paired with its label string resource.
 */
package ch.knows.app.data

import ch.knows.app.R
import ch.knows.app.data.model.VatCode

class VatCodeRepository {
    fun findAll(): List<VatCode> {
        return listOf(
            VatCode(7.7, R.string.job_send_bid_mwst_7_7),
            VatCode(2.5, R.string.job_send_bid_mwst_2_5),
            VatCode(0.0, R.string.job_send_bid_mwst_0_0),
        )
    }
}
