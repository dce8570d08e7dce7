/*
 * Sealed scope returned by implicationScope that supports implies chaining.
 */
package app.contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public sealed interface ImpliesScope : ContractScope
