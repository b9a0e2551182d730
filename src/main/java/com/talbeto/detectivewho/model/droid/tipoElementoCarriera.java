package com.talbeto.detectivewho.model.droid;

/**
 * Names are stored in the tipo_entita column and compared with the literals "caso", "reward"
 * and "gadget".
 */
public enum tipoElementoCarriera {
    caso, reward, gadget
}
