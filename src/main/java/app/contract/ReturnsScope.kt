/*
 * Sealed scope returned by returns and returnsValue, chainable with implies.
 */
package app.contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public sealed interface ReturnsScope : ContractScope
