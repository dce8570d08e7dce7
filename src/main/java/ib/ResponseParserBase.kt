package ib

/**
 * A response decryption registered per url (AbsRetrofitManager.putDecryption).
 */
interface ResponseParserBase
