/*
 * Copies the config lists into the level manager when the config holder delivers them: huihe
 * levels, qinmi numbers, upgrade thresholds and per-level factors.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.function.message.bean.QinmiduConfig;

class QinmiConfigCallback implements ConfigHolder.ConfigCallback {
    final QinmiLevelManager manager;

    QinmiConfigCallback(QinmiLevelManager qinmiLevelManager) {
        this.manager = qinmiLevelManager;
    }

    @Override // com.zenvidor.hongyan.android.function.message.helper.ConfigHolder.ConfigCallback
    public void onConfigReady(QinmiduConfig qinmiduConfig) {
        this.manager.config = qinmiduConfig;
        this.manager.huiheLevels = this.manager.config.getConfig().getHuihe();
        this.manager.qinmiNums = this.manager.config.getConfig().getQinmi_num();
        this.manager.upgradeNeeds = this.manager.config.getConfig().getQinmi_upgrade_need();
        // Append a final threshold past the last level
        int intValue = this.manager.upgradeNeeds.get(this.manager.upgradeNeeds.size() - 1).intValue() + this.manager.qinmiNums.get(this.manager.qinmiNums.size() - 1).intValue();
        // Example: a last threshold of 500 and a last qinmi number of 200 append 700. Both lists
        // must be non-empty, or the size() - 1 index throws.
        this.manager.upgradeNeeds.add(Integer.valueOf(intValue));
        this.manager.factors = this.manager.config.getConfig().getFactor();
    }
}
