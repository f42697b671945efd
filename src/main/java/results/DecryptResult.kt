package results

/** What opening an envelope gives: v1.Success, or a reason it could not be opened (crypto.DecryptFailure, v1.Rejected). */
interface DecryptResult
