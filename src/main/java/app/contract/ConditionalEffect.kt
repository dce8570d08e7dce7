/*
 * Sealed marker for contract effects returned by an implies call.
 */
package app.contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public sealed interface ConditionalEffect : ContractElement
