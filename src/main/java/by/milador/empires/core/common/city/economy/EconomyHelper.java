/*
 * Computes market sale amounts with an integer tax and carries out a sale against a City. quote
 * has no side effects: it rounds the tax from price and percent and splits the amounts according
 * to TaxPolicy. marketSale checks the parties and takes a quote. It then withdraws from the buyer,
 * spreads the tax through distributeTaxToInboxes and finally queues the seller's payout. Because
 * the withdrawal comes first, nothing is distributed or queued when the charge fails.
 */
package by.milador.empires.core.common.city.economy;

import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.common.storage.CityRole;
import by.milador.empires.core.server.storage.repo.TaxPolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Экономический помощник для рынка.
 *
 * Политики:
 *  - SELLER_PAYS: налог вычитается у продавца (покупатель платит price).
 *  - BUYER_PAYS : налог добавляется покупателю (покупатель платит price + tax).
 *
 * Денежные единицы — целые. Процент считается HALF_UP и округляется до целого (нет дробной части).
 * Налог распределяется в инбоксы ролей по CityRole.taxShare (если сумма > 1 — масштабируем), остаток уходит в казну.
 */
public final class EconomyHelper {

    private EconomyHelper() {}

    // ========================= DTO =========================

    public record Quote(
            long price,
            double taxPercent,
            TaxPolicy policy,
            long buyerPays,
            long sellerReceives,
            long tax
    ) {}

    /**
     * ok is false only together with an error code (bad_parties or no_funds) and zero amounts. On
     * success the error is null and taxDistributed is whatever the tax routine returned.
     */
    public record TxResult(
            boolean ok,
            String error,
            long buyerCharged,
            long sellerEnqueued,
            long taxDistributed
    ) {}

    // ======================== ЦЕНООБРАЗОВАНИЕ ========================

    /**
     * Рассчитать котировку для заданной цены/процента/политики.
     * Никаких побочных эффектов.
     */
    public static Quote quote(long price, double taxPercent, TaxPolicy policy) {
        // Rejects zero or negative prices and percents outside 0..100 before any math, so
        // marketSale throws for these inputs rather than returning a TxResult.
        if (price <= 0) throw new IllegalArgumentException("price must be > 0");
        if (taxPercent < 0 || taxPercent > 100) throw new IllegalArgumentException("taxPercent out of range 0..100");

        // Example: price 1000 at 7.5 percent gives tax 75. Under SELLER_PAYS the buyer pays 1000
        // and the seller gets 925; under BUYER_PAYS the buyer pays 1075 and the seller gets 1000.
        final long tax = percentHalfUp(price, taxPercent);

        long buyerPays;
        long sellerReceives;

        switch (policy) {
            case SELLER_PAYS -> {
                buyerPays = price;                 // покупатель платит указанную цену
                sellerReceives = Math.max(0L, price - tax); // налог списать с продавца
            }
            case BUYER_PAYS -> {
                buyerPays = Math.addExact(price, tax); // покупатель платит сверх
                sellerReceives = price;                    // продавец получает ровно цену
            }
            default -> throw new IllegalStateException("Unexpected policy " + policy);
        }

        return new Quote(price, taxPercent, policy, buyerPays, sellerReceives, tax);
    }

    // ========================= СПИСАНИЕ/ЗАЧИСЛЕНИЕ =========================

    /**
     * Полная транзакция рыночной покупки.
     * Логика списаний/зачислений:
     * - Списываем у покупателя buyerPays.
     * - Кладём seller'у в очередь выплату sellerReceives.
     * - Налог раскладываем по ролям по taxShare, недостающее — в казну.
     *
     * @param city       город
     * @param buyerId    кто покупает
     * @param sellerId   кто продаёт
     * @param price      цена листинга
     * @param taxPercent процент налога
     * @param policy     кто платит налог
     */
    public static TxResult marketSale(City city, UUID buyerId, UUID sellerId,
                                      long price, double taxPercent, TaxPolicy policy) {
        if (buyerId == null || sellerId == null) {
            return new TxResult(false, "bad_parties", 0, 0, 0);
        }

        Quote q = quote(price, taxPercent, policy);

        // 1) списываем у покупателя
        boolean charged = city.withdrawPlayer(buyerId, q.buyerPays());
        // A failed withdrawal returns no_funds with zero amounts before the tax or payout steps
        // run.
        if (!charged) {
            return new TxResult(false, "no_funds", 0, 0, 0);
        }

        // 2) распределяем налог (если >0)
        long taxDistributed = 0;
        // Zero tax, from a 0 percent rate or a small price that rounds down, skips distribution
        // and reports 0.
        if (q.tax() > 0) {
            taxDistributed = distributeTaxToInboxes(city, q.tax());
        }

        // 3) продавцу — в очередь
        city.enqueuePayout(sellerId, q.sellerReceives());

        return new TxResult(true, null, q.buyerPays(), q.sellerReceives(), taxDistributed);
    }

    // ========================= ВНУТРЕННЕЕ =========================

    private static long percentHalfUp(long amount, double percent) {
        // Multiplies as a double and rounds with Math.round, which rounds halves up for positive
        // values. For example, price 10 at 5 percent gives 0.5, which becomes 1.
        double raw = amount * (percent / 100.0);
        return Math.round(raw);
    }

    private static long mulExact(long a, long b) {
        try { return Math.multiplyExact(a, b); } catch (ArithmeticException ex) {
            throw new IllegalArgumentException("overflow: " + a + "*" + b, ex);
        }
    }

    /**
     * Раскладываем налог по ролям по taxShare. Если сумма долей > 1 — нормируем (масштабируем).
     * Остаток (если роль без долей/нет игроков) кладём в казну.
     */
    private static long distributeTaxToInboxes(City city, long taxAmount) {
        if (taxAmount <= 0) return 0;

        // With no roles at all, the whole tax goes to the treasury through deposit.
        final Map<String, CityRole> roles = city.getRoles();
        if (roles.isEmpty()) {
            city.deposit(taxAmount);
            return taxAmount;
        }

        double totalShare = 0.0;
        Map<CityRole, Double> shares = new HashMap<>();
        for (CityRole r : roles.values()) {
            // Each share is clamped to 0..1, and roles with a zero or negative share are left out
            // of both the map and the total.
            double s = Math.max(0.0, Math.min(1.0, r.getTaxShare()));
            if (s <= 0) continue;
            shares.put(r, s);
            totalShare += s;
        }

        if (shares.isEmpty()) {
            city.deposit(taxAmount);
            return taxAmount;
        }

        // Shares are scaled only when they sum above 1; shares summing below 1 leave the rest for
        // the leftover deposit. Example: tax 100 with shares 0.6 and 0.8 gives a total of 1.4 and
        // scaled shares of about 0.4286 and 0.5714. These floor to 42 and 57, leaving 1 over.
        double scale = totalShare > 1.0 ? (1.0 / totalShare) : 1.0;
        long distributed = 0;

        for (var e : shares.entrySet()) {
            CityRole role = e.getKey();
            double s = e.getValue() * scale;
            // округляем вниз, чтобы сумма долей не превысила налог; остаток уйдёт в казну
            long roleAmount = (long) Math.floor(taxAmount * s);
            distributed += roleAmount;

            Set<UUID> players = city.getPlayersWithRole(role.getName());
            // A role whose player set is null or empty sends its whole amount to the treasury.
            if (players == null || players.isEmpty()) {
                city.deposit(roleAmount);
                continue;
            }

            // Integer division splits the amount evenly. For example, 57 among 2 players gives 28
            // each, and the remainder of 1 is deposited.
            long perPlayer = roleAmount / players.size();
            long remainder = roleAmount - perPlayer * players.size();

            for (UUID pid : players) {
                city.enqueuePayout(pid, perPlayer);
            }
            if (remainder > 0) city.deposit(remainder);
        }

        // Whatever flooring left unassigned is deposited, so the returned total matches taxAmount
        // whenever the floored amounts do not overshoot it.
        long leftover = taxAmount - distributed;
        if (leftover > 0) {
            city.deposit(leftover);
            distributed += leftover;
        }
        return distributed;
    }
}
