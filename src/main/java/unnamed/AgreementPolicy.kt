/*
 * Agreement is another name for AgreementType, and an implementation answers, per type, whether
 * acceptance is required.
 */
package unnamed

/** The agreements of AppUtils' policy are the app's agreement types. */
typealias Agreement = AgreementType

/** Decides which agreements a user must accept. */
interface AgreementPolicy {
    fun isAgreementRequired(agreement: Agreement): Boolean
}
