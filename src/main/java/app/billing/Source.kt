package app.billing

/** Why a purchase or query failed; RemoveAdsViewModel picks its message by the ordinal. */
enum class Source {
    Connection,
    AlreadyOwned,
    ItemUnavailable,
    PurchaseUnavailable,
    UserCancelled,
    Generic,
    NoPurchases,
}
