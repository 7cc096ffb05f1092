/*
 * Wraps every method marked with @Loggable. It builds one LogInfo from the method name, the
 * current request URI and the arguments, saves it, and then runs the method. It then stores the
 * serialized result on the same object and saves it again. Both stages are also written to the
 * application log.
 */
package com.ai.bss.business.spec.aspect;

import com.ai.bss.business.spec.model.LogInfo;
import com.ai.bss.business.spec.repository.ApiLogRepository;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class ServiceApiLoggingAspect {

    //声明一个Logger 变量
    private final Logger logger = LoggerFactory.getLogger(ServiceApiLoggingAspect.class);

    @Autowired
    private ApiLogRepository apiLogRepository;

    // 拦截所有标注了 @Loggable 的方法
    @Around("@annotation(com.ai.bss.business.spec.annotations.Loggable)")
    public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
        //声明一个数据对象
        LogInfo logInfo = new LogInfo();

        // 当前方法名称
        logInfo.setMethodName(joinPoint.getSignature().getName());

        logInfo.setRequestUri(((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest().getRequestURI());
        // Arguments are rendered with Arrays.toString, so each one uses its own toString; two
        // arguments give a form like [a, b].
        logInfo.setRequestParams(Arrays.toString(joinPoint.getArgs()));

        // 在数据采集时，插入一条数据，表明已经访问
        apiLogRepository.save(logInfo);

        logger.info("Before method: " + joinPoint.getSignature().getName());
        logger.info("Request URI: " + logInfo.getRequestUri());
        logger.info("Request Parameters: " + logInfo.getRequestParams());

        // 执行API方法
        Object result = joinPoint.proceed();

        // 返回了处理结果
        logInfo.setResponse(JSONObject.toJSONString(result));

        // Saves the same LogInfo object a second time, now carrying the fastjson form of the
        // result.
        apiLogRepository.save(logInfo);

        logger.info("After method: " + joinPoint.getSignature().getName());
        logger.info("Response: " + logInfo.getResponse());

        return result;
    }

}
