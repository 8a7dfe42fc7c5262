/*
 * Two choices for which party of a sale pays the tax.
 */
package by.milador.empires.core.server.storage.repo;

public enum TaxPolicy {
    SELLER_PAYS,
    BUYER_PAYS
}
