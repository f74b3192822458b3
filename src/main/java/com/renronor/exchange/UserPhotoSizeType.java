/*
 * Nine photo-size constants whose names use a lowercase x, so valueOf needs that exact case.
 */
package com.renronor.exchange;

public enum UserPhotoSizeType {
    
    HR48x48,
    
    HR64x64,
    
    HR96x96,
    
    HR120x120,
    
    HR240x240,
    
    HR360x360,
    
    HR432x432,
    
    HR504x504,
    
    HR648x648
}
