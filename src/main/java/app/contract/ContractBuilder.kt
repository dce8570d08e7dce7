/*
 * Entry points of the contract DSL, each returning a sealed element type so that only the matching
 * follow-up calls type-check.
 */
package app.contract

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public interface ContractBuilder {

    @ContractsDsl
    public fun returns(): ReturnsScope

    @ContractsDsl
    public fun returnsValue(value: Any?): ReturnsScope

    @ContractsDsl
    public fun implicationScope(): ImpliesScope

    /**
     * When kind is omitted it defaults to InvocationKind.UNKNOWN, which states nothing about how
     * often the lambda runs.
     */
    @ContractsDsl
    public fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): ContractElement2
}
